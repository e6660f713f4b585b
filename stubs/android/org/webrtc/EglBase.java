// Stand-in for the Android WebRTC library (org.webrtc), whose native code is built for Android and
// cannot load here. Only the members the app calls are present.
package org.webrtc;

/** No GL here: the context is a token that renderers and encoders accept. */
public interface EglBase {
    interface Context {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
