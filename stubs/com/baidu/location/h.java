/*
 * Plain stand-in of a device service (not the Baidu location SDK): the location listener interface
 * under the SDK's shipped (shortened) name. LocationClient calls a(BDLocation) with each answer.
 */
package com.baidu.location;

public interface h {

	/** A location answer arrived. */
	void a(BDLocation location);
}
