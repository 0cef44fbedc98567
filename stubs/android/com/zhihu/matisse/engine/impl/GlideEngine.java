// Stand-in for Matisse's default image engine (the system picker of this stand-in draws its own grid).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
