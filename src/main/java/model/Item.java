package model;

/**
 * A section of the main list or a tab: the base of Category and Category2.
 */
public class Item {
    public int id = -1;
    public String title = "";
    // name of the drawable shown on the section's tab
    public String iconName = "";
}
