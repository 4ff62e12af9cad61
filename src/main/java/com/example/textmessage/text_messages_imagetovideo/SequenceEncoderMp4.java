/*
 * Writes an H.264 video into an MP4 file, one picture per sample. The constructor opens the file
 * and adds a video track with timescale 1. Each encodeNativeFrame call converts an RGB picture to
 * YUV 4:2:0, encodes it, moves its SPS and PPS units into the lists and appends the frame as one
 * sample. finish() must come last, after at least one frame: it builds the sample entry from the
 * parameter sets of the last frame, writes the header and closes the file.
 */
package com.example.textmessage.text_messages_imagetovideo;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.NIOUtils;
import org.jcodec.common.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.TrackType;
import org.jcodec.containers.mp4.muxer.FramesMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.RgbToYuv420j;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * An H.264 MP4 writer: each RGB picture given to encodeNativeFrame becomes one sample that shows
 * for one second, as ShareVideoActivity previews the frames; finish() completes the file.
 */
public class SequenceEncoderMp4 {

    private final SeekableByteChannel ch;
    private final MP4Muxer muxer;
    private final FramesMP4MuxerTrack track;
    /**
     * The encoder, converter and parameter-set lists are reused for every frame, so one instance
     * must not encode two streams at once.
     */
    private final H264Encoder encoder = new H264Encoder();
    private final RgbToYuv420j transform = new RgbToYuv420j();
    private final ArrayList<ByteBuffer> spsList = new ArrayList<>();
    private final ArrayList<ByteBuffer> ppsList = new ArrayList<>();
    /**
     * Counts the frames added so far. It is the presentation time and the sample index of the next
     * frame, in units of the track timescale.
     */
    private int frameNo;

    public SequenceEncoderMp4(File out) throws IOException {
        ch = NIOUtils.writableFileChannel(out);
        muxer = new MP4Muxer(ch, Brand.MP4);
        // With timescale 1, each time unit is one second, so a sample of duration 1 shows for one
        // second.
        track = muxer.addTrack(TrackType.VIDEO, 1);
    }

    public void encodeNativeFrame(Picture pic) throws IOException {
        Picture yuv = Picture.create(pic.getWidth(), pic.getHeight(), ColorSpace.YUV420J);
        transform.transform(pic, yuv);
        // The output buffer gets six bytes per pixel, for example 640 x 480 x 6 = 1,843,200 bytes,
        // which leaves room for the encoded frame.
        ByteBuffer frame = encoder.encodeFrame(yuv, ByteBuffer.allocate(pic.getWidth() * pic.getHeight() * 6));
        // The lists are cleared before each wipePS, so after any call they hold only the latest
        // frame's parameter sets, which finish() then uses.
        spsList.clear();
        ppsList.clear();
        H264Utils.wipePS(frame, spsList, ppsList);
        // Converts the Annex B start codes into 4-byte length prefixes, which matches the NAL
        // length size of 4 passed in finish().
        H264Utils.encodeMOVPacket(frame);
        // Every sample is marked as a key frame, with the same value for pts and frame number.
        track.addFrame(new MP4Packet(frame, frameNo, 1, 1, frameNo, true, null, frameNo, 0));
        frameNo++;
    }

    public void finish() throws IOException {
        // The sample entry has to be added before writeHeader so that it appears in the written
        // header.
        track.addSampleEntry(H264Utils.createMOVSampleEntry(spsList, ppsList, 4));
        muxer.writeHeader();
        NIOUtils.closeQuietly(ch);
    }
}
