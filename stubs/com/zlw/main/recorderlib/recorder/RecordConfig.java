// Stand-in for the recorder library's configuration (see RecordManager.java).
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {
        MP3, WAV, PCM
    }
}
