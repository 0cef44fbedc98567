// Stand-in for the location SDK's location result (no member is read by the callers so far).
package com.baidu.location;

public class BDLocation {
}
