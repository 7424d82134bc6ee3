/*
 * Declares an empty public class that has no members of its own.
 */
package tellaza.best.maps.custom;

public class DataBindingTriggerClass {
}
