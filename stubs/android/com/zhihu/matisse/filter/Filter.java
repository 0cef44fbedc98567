// Stand-in for Matisse's selection filter type: the picker of this stand-in applies no filters.
package com.zhihu.matisse.filter;

public abstract class Filter {
}
