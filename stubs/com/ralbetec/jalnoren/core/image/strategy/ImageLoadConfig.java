package com.ralbetec.jalnoren.core.image.strategy;

/** Stand-in for the image library's load options (outside code); the subscription module only names the type. */
public class ImageLoadConfig {
}
