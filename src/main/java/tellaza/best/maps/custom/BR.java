/*
 * Defines binding id 0, which DataBinderMapperImpl maps to the name _all.
 */
package tellaza.best.maps.custom;

public class BR {
  public static final int _all = 0;
}
