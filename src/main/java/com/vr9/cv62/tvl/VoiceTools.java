/*
 * Reads a WAV file into one flat array of 16-bit samples, runs one of five effects over it, and
 * writes a plain PCM WAV with a 44-byte header. changeVoice drives the steps: chunk walk, process,
 * writeWav, then play for a preview. The static player is shared by play and pauseVoice, both
 * synchronized on the class, and play releases any earlier player before starting a new one.
 */
package com.vr9.cv62.tvl;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Applies a sound effect (an index into Constants.SOUND_EFFECTS_NAME) to the 16-bit PCM samples
 * of a WAV recording: previews the result, or saves it as changedVoice.wav beside the recording.
 */
public class VoiceTools {
    /**
     * Effect codes matched in process; any other value returns an unchanged copy of the samples.
     */
    private static final int TYPE_MENGMEI = 1, TYPE_DASHU = 2, TYPE_JINGSONG = 3, TYPE_GAOGUAI = 4, TYPE_KONGLING = 5;
    /**
     * The preview player; null when nothing is playing.
     */
    private static MediaPlayer player;

    public static void changeVoice(String path, int type, boolean save) {
        // A null or missing path returns without doing anything or reporting an error.
        if (path == null || !new File(path).exists()) return;
        File source = new File(path);
        // Previews and saves use different names in the recording's folder, so a preview never
        // overwrites a saved result.
        File target = new File(source.getParentFile(), save ? "changedVoice.wav" : "previewVoice.wav");
        try {
            ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(source.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            // Defaults for a file without a fmt chunk. Without a data chunk, samples stays empty
            // and the output is a header with no audio.
            int channels = 1, sampleRate = 16000;
            short[] samples = new short[0];
            // Walks the RIFF chunks after the 12-byte "RIFF....WAVE" head.
            for (int pos = 12; pos + 8 <= wav.limit(); ) {
                String id = new String(wav.array(), pos, 4);
                // The declared size is capped at the bytes left, so a truncated chunk reads only
                // what is present.
                int size = Math.min(wav.getInt(pos + 4), wav.limit() - pos - 8);
                if (id.equals("fmt ")) {
                    // In the fmt body the channel count sits at offset 2 and the sample rate at
                    // offset 4, which is pos + 10 and pos + 12 from the chunk start.
                    channels = wav.getShort(pos + 10);
                    sampleRate = wav.getInt(pos + 12);
                } else if (id.equals("data")) {
                    // An odd byte count drops the last byte: 1001 bytes give 500 samples.
                    samples = new short[size / 2];
                    ((ByteBuffer) wav.position(pos + 8)).slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                }
                // Chunks are padded to an even length: a 7-byte chunk moves pos by 8 + 7 + 1 = 16.
                pos += 8 + size + (size & 1);
            }
            // Interleaved channels are handled as one stream, so process gets samples per second
            // over all channels: stereo at 16000 Hz gives 32000.
            writeWav(target, process(samples, sampleRate * channels, type), sampleRate, channels);
            if (!save) play(target.getPath());
        } catch (IOException e) {
            // Read, write and playback failures are only logged, so a call may leave no file and
            // play no sound.
            Log.e("VoiceTools", "changeVoice " + path, e);
        }
    }

    /** Stops a playing preview. */
    public static synchronized void pauseVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * prepare is synchronous and blocks until the file is ready, and only then does start run.
     */
    private static synchronized void play(String path) throws IOException {
        pauseVoice();
        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        player.start();
    }

    /** rate is samples per second over all channels. */
    private static short[] process(short[] in, int rate, int type) {
        switch (type) {
            case TYPE_MENGMEI: // cute: higher voice
                return resample(in, 1.5);
            case TYPE_DASHU: // older man: deeper, slower voice
                return resample(in, 0.75);
            case TYPE_JINGSONG: { // eerie: ring modulation at 50 Hz
                short[] out = new short[in.length];
                for (int i = 0; i < in.length; i++) {
                    // Multiplying by a 50 Hz sine makes the level rise, fall and flip sign; at
                    // 16000 samples per second one cycle spans 320 samples.
                    out[i] = clip(in[i] * Math.sin(2 * Math.PI * 50 * i / rate));
                }
                return out;
            }
            case TYPE_GAOGUAI: // funny: twice as fast and high
                return resample(in, 2.0);
            case TYPE_KONGLING: { // airy: a fading echo every 120 ms
                short[] out = new short[in.length];
                // At 16000 samples per second the delay is 1920 samples.
                int delay = rate * 120 / 1000;
                for (int i = 0; i < in.length; i++) {
                    // The echo is fed from the output, so each repeat is half the one before: a
                    // single click gives 0.7, then 0.35 one delay later, then 0.175.
                    out[i] = clip(in[i] * 0.7 + (i >= delay ? out[i - delay] * 0.5 : 0));
                }
                return out;
            }
            default:
                return in.clone();
        }
    }

    /** Reads the samples faster (factor above 1) or slower, which also raises or lowers pitch. */
    private static short[] resample(short[] in, double factor) {
        // The output length is the input length divided by the factor: 1000 samples at 1.5 give
        // 666, and at 0.75 give 1333. Empty input gives empty output.
        short[] out = new short[(int) (in.length / factor)];
        for (int i = 0; i < out.length; i++) {
            // Linear interpolation between neighbours: output 3 at factor 1.5 reads at 4.5,
            // halfway between in[4] and in[5]; the last input sample pairs with itself.
            double at = i * factor;
            int index = (int) at;
            double next = index + 1 < in.length ? in[index + 1] : in[index];
            out[i] = clip(in[index] + (next - in[index]) * (at - index));
        }
        return out;
    }

    private static short clip(double value) {
        // Rounds, then clamps to the 16-bit range, so loud results saturate instead of wrapping
        // around.
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
    }

    private static void writeWav(File file, short[] samples, int sampleRate, int channels) throws IOException {
        // 44 header bytes plus two bytes per sample. The RIFF size leaves out the first 8 bytes,
        // hence 36 plus the data length.
        ByteBuffer out = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVE".getBytes());
        // Format 1 is uncompressed PCM; the byte rate is rate × channels × 2 and the block align
        // is channels × 2, for 16-bit samples.
        out.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        out.put("data".getBytes()).putInt(samples.length * 2);
        // The short view starts at the current position, byte 44, and keeps little-endian order,
        // so the samples land right after the header.
        out.asShortBuffer().put(samples);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.array());
        }
    }
}
