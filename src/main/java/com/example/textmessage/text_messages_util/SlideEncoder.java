/*
 * Encodes frames drawn with a Canvas as H.264 ("video/avc") video and muxes them into an MP4 file.
 * prepareEncoder must run first, because generateFrame draws onto the input surface it creates and
 * drainEncoder reads the codec and muxer it opens. Each drainEncoder call moves finished output
 * into the muxer, and a final drainEncoder(true) ends the stream before releaseEncoder frees
 * everything. The size, bit rate and frame rate are static, so every instance shares them.
 * Timestamps are made up from a frame counter rather than taken from the codec.
 */
package com.example.textmessage.text_messages_util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SlideEncoder {
    public static double SLIDE_TIME = 2;
    public static int WIDTH = 720;
    public static int HEIGHT = 1280;
    /**
     * 512 * 1000 gives a target of 512,000 bits per second.
     */
    public static int BIT_RATE = 512 * 1000;
    /**
     * Sets both the codec's frame rate and the spacing of the synthetic timestamps in
     * drainEncoder.
     */
    public static int FRAME_PER_SEC = 60;
    /**
     * Key frame spacing in seconds; at 60 frames per second that is one key frame every 180
     * frames.
     */
    private static final int IFRAME_INTERVAL = 3;
    private static final String MIME_TYPE = "video/avc";
    private Surface mInputSurface;
    private MediaCodec mEncoder;
    private MediaMuxer mMuxer;

    private MediaCodec.BufferInfo mBufferInfo;
    private int mTrackIndex;
    private boolean mMuxerStarted;

    /**
     * Presentation time in microseconds for the next sample; it starts at 0 for each instance and
     * grows by one frame period per written sample.
     */
    private long mFakePts;

    public void prepareEncoder(File outputFile) throws IOException {
        try {
            mBufferInfo = new MediaCodec.BufferInfo();
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, WIDTH, HEIGHT);
            // Surface color format means frames arrive through the input surface rather than in
            // byte buffers.
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_PER_SEC);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires configure before createInputSurface, and both before start.
            mInputSurface = mEncoder.createInputSurface();
            mEncoder.start();
            mMuxer = new MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The muxer cannot start until the encoder reports its output format, so no track
            // exists yet.
            mTrackIndex = -1;
            mMuxerStarted = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // The codec is released and the caller told, so it does not go on without a surface.
            mEncoder.release();
            throw new IOException(e);
        }
    }

    /**
     * Each release has its own try, so one failure does not skip the rest. MediaMuxer.stop, which
     * throws if the muxer never started (when no frames were drained), runs only after a start.
     */
    public void releaseEncoder() {
        try {
            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
            }
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
        try {
            if (mInputSurface != null) {
                mInputSurface.release();
                mInputSurface = null;
            }
        } catch (IllegalStateException stateException) {
            stateException.printStackTrace();
        }
        try {
            if (mMuxer != null) {
                if (mMuxerStarted) {
                    mMuxer.stop();
                }
                mMuxer.release();
                mMuxer = null;
            }
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }

    /**
     * With endOfStream false it returns once no output is ready; with true it signals end of input
     * and keeps waiting until a buffer flagged end of stream arrives.
     */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            mEncoder.signalEndOfInputStream();
        }
        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
        while (true) {
            // Waits up to 10,000 microseconds, which is 10 ms, for an output buffer.
            int encoderIndex = mEncoder.dequeueOutputBuffer(mBufferInfo, 10000);
            if (encoderIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Keep waiting only while draining to end of stream
                if (!endOfStream) {
                    break;
                }

            } else if (encoderIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = mEncoder.getOutputBuffers();
            } else if (encoderIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format change adds the only track and starts the muxer, so a second one
                // cannot be handled.
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = mEncoder.getOutputFormat();
                mTrackIndex = mMuxer.addTrack(newFormat);
                mMuxer.start();
                mMuxerStarted = true;
            } else if (encoderIndex < 0) {

            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderIndex];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderIndex +
                            " was null");
                }
                // Codec config data already reached the muxer through the format passed to
                // addTrack, so its size is zeroed to keep it out of the samples.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size != 0) {
                    if (!mMuxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                    // Use synthetic timestamps spaced by the frame rate
                    mBufferInfo.presentationTimeUs = mFakePts;
                    // At 60 frames per second the step is 1000000 / 60 = 16666 microseconds in
                    // integer math, so samples land at 0, 16666, 33332 and so on.
                    mFakePts += 1000000L / FRAME_PER_SEC;
                    mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                }
                mEncoder.releaseOutputBuffer(encoderIndex, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    /**
     * Changes the static size for every instance; it only takes effect if called before
     * prepareEncoder builds the format.
     */
    public void setWidthHight(int w, int h) {

        WIDTH = w;
        HEIGHT = h;
    }

    public void generateFrame(Bitmap b1, Bitmap b2) {
        // The finally block posts the canvas even if drawing throws, so the surface is never left
        // locked.
        Canvas canvas = mInputSurface.lockCanvas(null);
        try {
            SlideShow.draw(canvas, b1, b2);
        } finally {
            mInputSurface.unlockCanvasAndPost(canvas);
        }
    }
}
