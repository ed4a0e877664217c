package cn.bravelin.p2.ui;

class DialogMessage {

    public DialogMessage() {}

    public DialogMessage(String name, String description, int value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String name;
    public String description;
    public int value;
}
