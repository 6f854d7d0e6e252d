/*
 * Holds one static field for each generated resource class, and none is ever assigned. Java
 * resolves a static member reached through such a field at compile time, so ResourceIds.colorIds.x
 * reads R.color.x even though the field is null.
 */
package app.resources;

import com.torbedor.read.R;

@Deprecated
public class ResourceIds
{
    public static R.bool boolIds;
    public static R.integer integerIds;
    public static R.color colorIds;
    public static R.dimen dimenIds;
    public static R.drawable drawableIds;
    public static R.anim animIds;
    public static R.attr attrIds;
    public static R.array arrayIds;
    public static R.layout layoutIds;
    public static R.string stringIds;
    public static R.id idIds;
    public static R.style styleIds;
    
    public static R.styleable styleableIds;
    public static R.raw rawIds;
}
