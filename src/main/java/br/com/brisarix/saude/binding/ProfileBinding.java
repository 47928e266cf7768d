/*
 * Binds a User and a SimpleDateFormat to the profile screen. An included header binding gets the
 * user, and three ProfileInfoView rows show the subscription date, expiry date and next charge
 * attempt, with dividers between them. Dirty bit 1 means the format changed, bit 2 the user, and
 * bit 4 a full invalidation. Visibilities and the header depend on the user (mask 6), while value
 * texts depend on both (mask 7). A row is hidden with View.GONE when its date is null, and its
 * value falls back to "-". Invalidation, pending checks and executeBindings all pass down to the
 * header.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.view.ProfileInfoView;
import br.com.brisarix.tim.saude.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileBinding extends ProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // A 10-slot include table in which slot 8 holds the content_profile_header layout included
        // inside infoLayout (slot 1), so mapBindings returns a UserItemBinding in that slot
        // instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"content_profile_header"}, new int[]{8}, new int[]{R.layout.content_profile_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The sign-out button is found by id into slot 9 and is only passed to the base
        // constructor.
        sViewsWithIds.put(R.id.profile_signout_button, 9);
    }

    // views

    private final LinearLayout containerLayout;

    private final LinearLayout infoLayout;

    private final br.com.brisarix.saude.binding.UserItemBinding profileHeader;

    private final ProfileInfoView subscribedOnInfo;

    private final View firstDivider;

    private final ProfileInfoView expiresOnInfo;

    private final View secondDivider;

    private final ProfileInfoView nextChargeInfo;

    private final View thirdDivider;

    /**
     * Bit 1 is the date format, bit 2 the user and bit 4 a full invalidation. Bits 8 through 16384
     * are set only on the local copy in executeBindings, to record which branch each date took.
     */
    private long mDirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 is the date format and id 25 the user; any other id returns false.
        if (7 == variableId) {
            setDateFormat((SimpleDateFormat) variable);
        } else if (25 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a pass the header still needs is not
        // skipped.
        if (profileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone meets every mask used in executeBindings (4, 6 and 7), so labels,
            // visibilities and values are all rewritten, and the header is invalidated as well.
            mDirtyFlags = 4L;
        }
        profileHeader.invalidateAll();
        requestRebind();
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.profileHeader = (br.com.brisarix.saude.binding.UserItemBinding) bindings[8];
        // Registers the header as a contained binding, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.profileHeader);
        this.subscribedOnInfo = (ProfileInfoView) bindings[2];
        this.subscribedOnInfo.setTag(null);
        this.firstDivider = (View) bindings[3];
        this.firstDivider.setTag(null);
        this.expiresOnInfo = (ProfileInfoView) bindings[4];
        this.expiresOnInfo.setTag(null);
        this.secondDivider = (View) bindings[5];
        this.secondDivider.setTag(null);
        this.nextChargeInfo = (ProfileInfoView) bindings[6];
        this.nextChargeInfo.setTag(null);
        this.thirdDivider = (View) bindings[7];
        this.thirdDivider.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass writes the fixed labels and
        // all rows.
        invalidateAll();
    }

    @Override
    public void setDateFormat(SimpleDateFormat dateFormat) {
        // A format change sets only bit 1, which touches the value texts (mask 7) but not the
        // visibilities (mask 6).
        this.dateFormat = dateFormat;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter call during the pass sets bits for another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleDateFormat dateFormat = this.dateFormat;
        User user = this.user;
        Date userExpiresOn = null;
        Date userSubscribedOn = null;
        Date userNextChargeAttempt = null;
        boolean userExpiresOnNotNull = false;
        boolean userSubscribedOnNotNull = false;
        boolean userNextChargeAttemptNotNull = false;
        int subscribedOnInfoVisibility = 0;
        int expiresOnInfoVisibility = 0;
        int nextChargeInfoVisibility = 0;
        String formattedExpiresOn = null;
        String formattedSubscribedOn = null;
        String formattedNextChargeAttempt = null;
        String expiresOnText = null;
        String subscribedOnText = null;
        String nextChargeText = null;

        if ((dirtyFlags & 7L) != 0) {


            // A null user leaves all three dates null, so every row is hidden and shows "-".
            if (user != null) {
                // read user.expiresOn
                userExpiresOn = user.getExpiresOn();
                // read user.subscribedOn
                userSubscribedOn = user.getSubscribedOn();
                // read user.nextChargeAttempt
                userNextChargeAttempt = user.getNextChargeAttempt();
            }


            // read user.expiresOn != null
            userExpiresOnNotNull = userExpiresOn != null;
            // read user.subscribedOn != null
            userSubscribedOnNotNull = userSubscribedOn != null;
            // read user.nextChargeAttempt != null
            userNextChargeAttemptNotNull = userNextChargeAttempt != null;
            // For each date, a low bit marks the null branch and a high bit the non-null branch.
            // The 0x5400 test below checks 1024, 4096 and 16384, which are the non-null marks set
            // under mask 7.
            if ((dirtyFlags & 6L) != 0) {
                if (userExpiresOnNotNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (userExpiresOnNotNull) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            if ((dirtyFlags & 6L) != 0) {
                if (userSubscribedOnNotNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (userSubscribedOnNotNull) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 6L) != 0) {
                if (userNextChargeAttemptNotNull) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (userNextChargeAttemptNotNull) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            // Computed only when the user bit or the invalidation bit is set; 0 is View.VISIBLE.
            if ((dirtyFlags & 6L) != 0) {
                // read user.expiresOn != null ? View.VISIBLE : View.GONE
                expiresOnInfoVisibility = userExpiresOnNotNull ? 0 : View.GONE;
                // read user.subscribedOn != null ? View.VISIBLE : View.GONE
                subscribedOnInfoVisibility = userSubscribedOnNotNull ? 0 : View.GONE;
                // read user.nextChargeAttempt != null ? View.VISIBLE : View.GONE
                nextChargeInfoVisibility = userNextChargeAttemptNotNull ? 0 : View.GONE;
            }
        }

        // A date is formatted only when it is non-null and a format is set. With a null
        // dateFormat, a present date gets a null value text rather than "-".
        if ((dirtyFlags & 0x5400L) != 0) {

            if ((dirtyFlags & 4096L) != 0) {
                if (dateFormat != null) {
                    // read dateFormat.format(user.nextChargeAttempt)
                    formattedNextChargeAttempt = dateFormat.format(userNextChargeAttempt);
                }
            }
            if ((dirtyFlags & 16384L) != 0) {
                if (dateFormat != null) {
                    // read dateFormat.format(user.expiresOn)
                    formattedExpiresOn = dateFormat.format(userExpiresOn);
                }
            }
            if ((dirtyFlags & 1024L) != 0) {
                if (dateFormat != null) {
                    // read dateFormat.format(user.subscribedOn)
                    formattedSubscribedOn = dateFormat.format(userSubscribedOn);
                }
            }
        }
        // Example: a present expiresOn with a format set shows the formatted string, a null
        // expiresOn shows "-", and a present expiresOn with no format shows nothing.
        if ((dirtyFlags & 7L) != 0) {

                // read user.expiresOn != null ? dateFormat.format(user.expiresOn) : "-"
                expiresOnText = userExpiresOnNotNull ? formattedExpiresOn : "-";
                // read user.subscribedOn != null ? dateFormat.format(user.subscribedOn) : "-"
                subscribedOnText = userSubscribedOnNotNull ? formattedSubscribedOn : "-";
                // read user.nextChargeAttempt != null ? dateFormat.format(user.nextChargeAttempt) : "-"
                nextChargeText = userNextChargeAttemptNotNull ? formattedNextChargeAttempt : "-";
        }
        // The first divider follows the subscription row; the second and third follow the
        // next-charge row.
        if ((dirtyFlags & 6L) != 0) {
            this.profileHeader.setUser(user);
            this.subscribedOnInfo.setVisibility(subscribedOnInfoVisibility);
            this.firstDivider.setVisibility(subscribedOnInfoVisibility);
            this.expiresOnInfo.setVisibility(expiresOnInfoVisibility);
            this.expiresOnInfo.setVisibility(expiresOnInfoVisibility);
            this.secondDivider.setVisibility(nextChargeInfoVisibility);
            this.nextChargeInfo.setVisibility(nextChargeInfoVisibility);
            this.nextChargeInfo.setVisibility(nextChargeInfoVisibility);
            this.thirdDivider.setVisibility(nextChargeInfoVisibility);
        }
        // The labels are fixed strings written only on a full invalidation, which the constructor
        // triggers.
        if ((dirtyFlags & 4L) != 0) {
            this.subscribedOnInfo.setLabelText("Assinou em");
            this.expiresOnInfo.setLabelText("Ativo até");
            this.nextChargeInfo.setLabelText("Próxima renovação em");
        }
        if ((dirtyFlags & 7L) != 0) {
            this.subscribedOnInfo.setValueText(subscribedOnText);
            this.expiresOnInfo.setValueText(expiresOnText);
            this.nextChargeInfo.setValueText(nextChargeText);
        }
        // Runs the header's pending bindings after setUser above, so the header shows the new user
        // in the same pass.
        executeBindingsOn(profileHeader);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
