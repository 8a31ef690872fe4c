package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;

/**
 * Extends IIdentifyable with a selectable flag and three accessors; getName and getEmail both
 * return a StringHolder.
 */
public interface IProfile<T> extends IIdentifyable<T> {
    boolean isSelectable();

    StringHolder getName();

    StringHolder getEmail();

    ImageHolder getIcon();
}
