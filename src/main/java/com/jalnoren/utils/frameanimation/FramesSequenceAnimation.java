/*
 * Plays a list of drawable resource ids as frames on an ImageView at a fixed rate. start() posts a
 * Runnable to a Handler, and the Runnable reposts itself after each frame until the mShouldRun
 * flag is cleared or the view is collected. Each frame is decoded into one reused bitmap through
 * inBitmap, sized from the first frame. The listener hears each update, each loop restart and the
 * final stop.
 */
package com.jalnoren.utils.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.jalnoren.widget.loading.BBLoadingLayout;

import java.lang.ref.SoftReference;

public class FramesSequenceAnimation {

    private AnimationsContainer.OnAnimationListener mOnAnimationListener;
    private int[] mFrames;
    private int mIndex;

    private boolean mShouldRun;
    private boolean mIsRunning;
    private SoftReference<ImageView> mSoftReferenceImageView;
    private Bitmap mBitmap = null;
    private BitmapFactory.Options mBitmapOptions;

    private int mDelayMillis;

    /**
     * 默认都播放一遍不重复播放
     */
    private boolean oneshot = true;

    /**
     * The no-arg Handler binds to the Looper of the constructing thread, so frames are drawn on
     * that thread and the constructor must run on a thread that has a Looper.
     */
    private Handler mHandler = new Handler();

    public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
        mFrames = frames;
        mIndex = -1;
        mSoftReferenceImageView = new SoftReference<>(imageView);
        mShouldRun = false;
        mIsRunning = false;
        // Integer division: 25 fps gives 40 ms per frame, anything above 1000 fps gives 0, and fps
        // 0 throws ArithmeticException.
        mDelayMillis = 1000 / fps;

        imageView.setImageResource(mFrames[0]);

        // Use BitmapFactory.Options to decode the frame, reusing one bitmap
        Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // The reusable bitmap takes the width, height and config of frame 0, which is why frame 0
        // is set on the view first; later frames are decoded into this memory, so they are
        // expected to match it.
        mBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        mBitmapOptions = new BitmapFactory.Options();
        mBitmapOptions.inBitmap = mBitmap;
        mBitmapOptions.inMutable = true;
        mBitmapOptions.inSampleSize = 1;
    }

    /**
     * A return of 0 means "no more frames" in one-shot mode, so 0 can never be a real frame id
     * here. mIndex then starts over, so a later start() plays the frames again.
     */
    private int getNext() {
        // In loop mode with 3 frames the indices run 0, 1, 2, then wrap to 0, and
        // onAnimationRepeat fires before frame 0 is returned again.
        mIndex++;
        if (mIndex >= mFrames.length) {
            if (oneshot) {
                mIndex = -1;
                return 0;
            }
            mIndex = 0;
            if (mOnAnimationListener != null) {
                mOnAnimationListener.onAnimationRepeat();
            }
        }
        return mFrames[mIndex];
    }

    public void destroy() {
        // Clearing the callbacks here means the queued run never sees the cleared flag, so
        // AnimationStopped is not reported on destroy.
        stop();
        try {
            BBLoadingLayout.Companion.showLog("onAnimationEnd");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
        mBitmap = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setAnimationListener(AnimationsContainer.OnAnimationListener animationListener) {
        mOnAnimationListener = animationListener;
    }

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    /**
     * A second start while running, or before the posted runnable has run, only sets mShouldRun
     * again, so no second runnable is posted.
     */
    public synchronized void start() {
        mShouldRun = true;
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The view is held softly, so if it has been collected the loop ends as though
                // stopped.
                ImageView imageView = mSoftReferenceImageView.get();
                if (!mShouldRun || imageView == null) {
                    mIsRunning = false;

                    if (mOnAnimationListener != null) {
                        mOnAnimationListener.AnimationStopped();
                    }
                    return;
                }

                mIsRunning = true;

                // While the view is not shown, no frame is advanced but the runnable still
                // reposts, so playback pauses on the current frame.
                if (imageView.isShown()) {
                    int imageRes = getNext();

                    if (imageRes == 0) {
                        // 已经播放完最后一帧
                        stop();
                        mIsRunning = false;

                        if (mOnAnimationListener != null) {
                            mOnAnimationListener.AnimationStopped();
                        }
                        return;
                    }

                    if (mBitmap != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes, mBitmapOptions);
                        } catch (Exception ex) {
                            ex.printStackTrace(System.err);
                        }
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(imageRes);
                            mBitmap.recycle();
                        }
                        BBLoadingLayout.Companion.showLog("start 1111");
                        BBLoadingLayout.Companion.showLog("start 2222");
                        mBitmap = bitmap;
                        BBLoadingLayout.Companion.showLog("start 3333");

                        if (mOnAnimationListener != null) {
                            mOnAnimationListener.onUpdate(imageRes, bitmap);
                        }
                    } else {
                        imageView.setImageResource(imageRes);
                        if (mOnAnimationListener != null) {
                            mOnAnimationListener.onUpdate(imageRes, null);
                        }
                    }

                }
                // Only the stop paths above return without reposting, so this reschedule is what
                // keeps the loop alive.
                mHandler.postDelayed(this, mDelayMillis);
            }
        };

        mHandler.post(runnable);
    }

    public void stop() {
        // Only the flag is cleared; the loop notices it on its next run, then resets mIsRunning
        // and reports AnimationStopped.
        mShouldRun = false;
    }
}
