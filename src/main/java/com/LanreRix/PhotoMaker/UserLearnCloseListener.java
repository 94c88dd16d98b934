package com.LanreRix.PhotoMaker;

/**
 * A tap on the tutorial overlay hides it, as UserLearnShowListener does.
 */
class UserLearnCloseListener extends UserLearnShowListener {

    UserLearnCloseListener(DIYActivity activity) {
        super(activity);
    }
}
