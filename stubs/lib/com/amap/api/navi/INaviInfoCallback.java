// Stand-in for the AMap navigation SDK (com.amap.api.navi): there is no navigation screen here, so it shows nothing.
// Only passed as null by the app; none of its callbacks is called.
package com.amap.api.navi;

public interface INaviInfoCallback { }
