// Stand-in for Matisse's selection listener type.
package com.zhihu.matisse.listener;

public interface OnSelectedListener {
}
