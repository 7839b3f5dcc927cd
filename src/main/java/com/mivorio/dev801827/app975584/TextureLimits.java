/*
 * Holds the maximum bitmap width and height as shared static pixel counts.
 */
package com.mivorio.dev801827.app975584;

/**
 * The largest bitmap a hardware canvas takes, as MaxTextureSizeLinearLayout last read it; 0 until
 * then.
 */
final class TextureLimits {
    static int maxWidth;
    static int maxHeight;
}
