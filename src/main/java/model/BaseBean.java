/*
 * Empty base class that many model types here extend, directly or through LinkInfo.
 */
package model;

public class BaseBean {
}
