// Stand-in for the Android WebRTC library (org.webrtc), whose native code is built for Android and
// cannot load here. Only the members the app calls are present.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
