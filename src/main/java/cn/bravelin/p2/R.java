package cn.bravelin.p2;

public final class R {
}
