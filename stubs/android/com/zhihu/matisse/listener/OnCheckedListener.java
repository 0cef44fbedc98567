// Stand-in for Matisse's "original image" switch listener type.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
}
