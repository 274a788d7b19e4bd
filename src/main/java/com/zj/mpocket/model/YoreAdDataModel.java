/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class YoreAdDataModel implements Serializable {

}
