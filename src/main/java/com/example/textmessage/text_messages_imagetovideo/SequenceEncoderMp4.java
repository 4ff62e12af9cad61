package com.example.textmessage.text_messages_imagetovideo;

import org.jcodec.api.SequenceEncoder;

import java.io.File;
import java.io.IOException;

/**
 * An H.264 MP4 writer: jcodec's SequenceEncoder, which takes RGB pictures of any size through
 * encodeNativeFrame and completes the file in finish().
 */
public class SequenceEncoderMp4 extends SequenceEncoder {

    public SequenceEncoderMp4(File out) throws IOException {
        super(out);
    }
}
