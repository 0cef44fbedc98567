package com.qualevio.common.lib.picker;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The gallery picker's image engine. The picker the app runs with draws its own grid, so nothing
 * is loaded through it.
 */
public class PickerImageEngine implements ImageEngine {
}
