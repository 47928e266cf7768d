/*
 * Binds a User to a profile form: a birthdate text, a formatted blood type, an organ-donor check
 * box, and two gender selectors, one of which is marked selected from the user's gender string.
 * setUser records the user and sets bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots
 * and clears those bits under the lock and recomputes every displayed value when either bit is
 * present. On a full refresh (0x2) it also sets each gender view's own gender code.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.tim.saude.R;

public class ProfileFormBindingImpl extends UserFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Height, weight and the blood-type container are found by id in slots 6 to 8; slots 0 to
        // 5 come from binding tags, which the constructor clears, so mapBindings is asked for 9
        // slots.
        sViewsWithIds.put(R.id.height_edittext, 6);
        sViewsWithIds.put(R.id.weight_edittext, 7);
        sViewsWithIds.put(R.id.layout_blood_text, 8);
    }
    // views
    private final android.widget.ScrollView rootScroll;

    public ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (br.com.brisarix.saude.view.GenderView) bindings[2]
            , (br.com.brisarix.saude.view.GenderView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[7]
            );
        this.birthdateEdit.setTag(null);
        this.bloodTypeText.setTag(null);
        this.organDonorCheck.setTag(null);
        this.femaleGender.setTag(null);
        this.maleGender.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 is the only accepted variable; a non-User value fails the cast, and any other id
        // returns false.
        if (25 == variableId) {
            setUser((br.com.brisarix.library.model.User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is assigned, not OR-ed in. It falls inside the 0x3 mask that gates every
            // recomputation and is also the bit that triggers the setGender calls.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setUser(br.com.brisarix.library.model.User User) {
        // The user is stored before the bit is set, so a pass that already took the flags still
        // leaves this change pending for the next one.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock; bits set later belong to the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewBloodTypeTextgetBloodTypebloodType = null;
        br.com.brisarix.library.model.User user = this.user;
        java.lang.String userBloodType = null;
        java.lang.String userBirthdate = null;
        java.lang.Boolean userOrganDonorIsOrganDonor = null;
        boolean userOrganDonorIsNull = false;
        java.lang.String userGender = null;
        boolean userGenderEqualsFEMALEFemaleGendergender = false;
        boolean maleGendergenderM = false;
        boolean userOrganDonorIsOrganDonor1 = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null user leaves all four values null, so the text views receive null and the
                // gender tests below are skipped.
                if (user != null) {
                    // read user.getBloodType()
                    userBloodType = user.getBloodType();
                    // read user.getBirthdate()
                    userBirthdate = user.getBirthdate();
                    // read user.getOrganDonor()
                    userOrganDonorIsOrganDonor = user.getOrganDonor();
                    // read user.getGender()
                    userGender = user.getGender();
                }


                // The formatter is called even when userBloodType is null, and its result goes
                // straight to bloodTypeText.
                viewBloodTypeTextgetBloodTypebloodType = br.com.brisarix.saude.helpers.BloodTypeFormatter.formatBloodType(userBloodType);


                // read user.getOrganDonor() == null
                userOrganDonorIsNull = (userOrganDonorIsOrganDonor) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userOrganDonorIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Gender is matched case-sensitively against "FEMALE" and "MALE"; for example,
                // "female" or null leaves both selectors unselected.
                if (userGender != null) {
                    // read user.getGender().equals("FEMALE")
                    userGenderEqualsFEMALEFemaleGendergender = userGender.equals("FEMALE");
                    // read user.getGender().equals("MALE")
                    maleGendergenderM = userGender.equals("MALE");
                }
        }
        // A null Boolean is never unboxed: the check box then gets false, while TRUE unboxes to
        // true.
        if ((dirtyFlags & 0x3L) != 0 && !userOrganDonorIsNull) {

                userOrganDonorIsOrganDonor1 = userOrganDonorIsOrganDonor;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdateEdit, userBirthdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodTypeText, viewBloodTypeTextgetBloodTypebloodType);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.organDonorCheck, userOrganDonorIsOrganDonor1);
            // The two booleans come from different equals tests on one string, so at most one
            // selector receives true.
            app.image.ImageLoader.setViewSelected(this.femaleGender, userGenderEqualsFEMALEFemaleGendergender);
            app.image.ImageLoader.setViewSelected(this.maleGender, maleGendergenderM);
        }
        // Runs only on a full refresh, which the constructor's invalidateAll guarantees for the
        // first pass; a plain setUser does not repeat these calls.
        if ((dirtyFlags & 0x2L) != 0) {

            this.femaleGender.setGender("f");
            this.maleGender.setGender("m");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
