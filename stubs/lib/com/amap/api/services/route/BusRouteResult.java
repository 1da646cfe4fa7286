// Stand-in for the AMap search SDK (com.amap.api.services): the walking route is the straight line between the two points.
// Only a parameter type of OnRouteSearchListener: the app plans walking routes only.
package com.amap.api.services.route;

public class BusRouteResult { }
