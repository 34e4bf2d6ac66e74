package com.ixdelin.lianlianujia.uirebild.mesh.event;

public class LBEFramworkVersionEvent2 {
}
