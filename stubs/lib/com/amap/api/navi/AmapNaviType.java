// Stand-in for the AMap navigation SDK (com.amap.api.navi): there is no navigation screen here, so it shows nothing.
package com.amap.api.navi;

public enum AmapNaviType { WALK }
