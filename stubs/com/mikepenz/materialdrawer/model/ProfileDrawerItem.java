// Stand-in for MaterialDrawer's ProfileDrawerItem: name and e-mail line shown by the account header.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class ProfileDrawerItem implements IProfile<ProfileDrawerItem> {
    private long identifier = -1;
    private StringHolder name, email;

    public ProfileDrawerItem withName(String name) {
        this.name = new StringHolder(name);
        return this;
    }

    public ProfileDrawerItem withEmail(String email) {
        this.email = new StringHolder(email);
        return this;
    }

    @Override
    public ProfileDrawerItem withIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public boolean isSelectable() {
        // Fixed true here; the real item keeps a flag, true by default, that withSelectable
        // changes.
        return true;
    }

    @Override
    public StringHolder getName() {
        return name;
    }

    @Override
    public StringHolder getEmail() {
        return email;
    }

    /** No image is ever given to a profile. */
    @Override
    public ImageHolder getIcon() {
        return null;
    }
}
