/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.comm.constants;

public class LoadAdParams {
}
