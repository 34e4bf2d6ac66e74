/*
 * Bundles a book description, a list of LrtsInfo entries and an int index into one object.
 * LrtsFragment uses the index as the starting position when it plays the song list built from this
 * object.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.entity;

import java.util.List;

public class LrtsEntityInfo {
        /**
         * Defaults to 0 with the empty constructor; nothing here checks it against the size of
         * lrtsInfos.
         */
        private int index;

        public int getIndex() {
                return index;
        }

        public List<LrtsInfo> getLrtsInfos() {
                return lrtsInfos;
        }

        public void setLrtsInfos(List<LrtsInfo> lrtsInfos) {
                this.lrtsInfos = lrtsInfos;
        }

        public LrtsBookInfor getLrtsBookInfor() {
                return lrtsBookInfor;
        }

        public void setIndex(int index) {
                this.index = index;
        }

        public void setLrtsBookInfor(LrtsBookInfor lrtsBookInfor) {
                this.lrtsBookInfor = lrtsBookInfor;
        }

        private LrtsBookInfor lrtsBookInfor;
        private List<LrtsInfo> lrtsInfos;

        public LrtsEntityInfo(int index, LrtsBookInfor lrtsBookInfor,List<LrtsInfo> lrtsInfos) {
                this.index = index;
                this.lrtsBookInfor = lrtsBookInfor;
                this.lrtsInfos = lrtsInfos;
        }
        public LrtsEntityInfo() {
        }
}
