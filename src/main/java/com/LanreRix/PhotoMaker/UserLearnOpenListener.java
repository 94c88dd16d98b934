package com.LanreRix.PhotoMaker;

/**
 * A tap on the tutorial overlay hides it, as UserLearnShowListener does.
 */
class UserLearnOpenListener extends UserLearnShowListener {

    UserLearnOpenListener(DIYActivity activity) {
        super(activity);
    }
}
