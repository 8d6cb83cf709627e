package com.jalnoren.utils.frameanimation;

import android.graphics.Bitmap;

/**
 * Holds only the listener type. AnimationStopped keeps its capital letter, and implementers must
 * use that exact name.
 */
public class AnimationsContainer {
    /** What a FramesSequenceAnimation reports while it plays. */
    public interface OnAnimationListener {
        /** The frames start over (looping animations only). */
        void onAnimationRepeat();

        /** The animation stopped: played to its end, stopped, or its view is gone. */
        void AnimationStopped();

        /** A frame is shown; bitmap is the decoded frame, or null when it was set as a resource. */
        void onUpdate(int frameRes, Bitmap bitmap);
    }
}
