// Stand-in for Matisse's image engine: how the picker's grid loads images (the system picker
// used by this stand-in draws its own).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
