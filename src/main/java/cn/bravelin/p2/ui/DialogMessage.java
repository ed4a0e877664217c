/*
 * Mutable holder for a dialog's title, content and gravity; the no-argument constructor leaves
 * both strings null and gravity 0.
 */
package cn.bravelin.p2.ui;

class DialogMessage {

    public DialogMessage() {}

    public DialogMessage(String title, String content, int gravity) {
        this.title = title;
        this.content = content;
        this.gravity = gravity;
    }

    public String title;
    public String content;
    public int gravity;
}
