// Stand-in for the FontAwesome typeface library: only the icon names the app uses.
package com.mikepenz.fontawesome_typeface_library;

public class FontAwesome {
    public enum Icon { faw_trophy, faw_gears, faw_info, faw_external_link }
}
