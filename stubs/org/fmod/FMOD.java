// Stand-in for the FMOD audio engine (not served): the app only opens and closes it; the voice
// effects themselves are computed by the app's VoiceTools.
package org.fmod;

import android.content.Context;

public class FMOD {
    public static void init(Context context) {
    }

    public static void close() {
    }
}
