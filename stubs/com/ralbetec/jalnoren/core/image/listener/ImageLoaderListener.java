package com.ralbetec.jalnoren.core.image.listener;

/** Stand-in for the image library's load listener (outside code); the subscription module only names the type. */
public interface ImageLoaderListener {
}
