/*
 * Declares the requests a game model sends to its server: role creation, mystery list and
 * purchase, daily rewards, gifts and new-version lookup.
 */
package cn.bravelin.game.model;

public interface ServerRequests {
    void createRole(String name, boolean autoCreate);

    void requestMysteryList(boolean refresh);

    void claimDailyReward(int day, boolean doubled);

    void requestNewVersion();

    void requestGifts();

    void buyMysteryItem(int mysteryId);

    void requestDailyRewards();
}
