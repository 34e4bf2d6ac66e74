package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

/** The family settings screen: told when a family was added, renamed or deleted. */
public interface IFamilySheZhiView extends IBaseView {

    void addFamily();

    void reName(FamilyDB familyDB);

    void deleteFamily(FamilyDB familyDB);
}
