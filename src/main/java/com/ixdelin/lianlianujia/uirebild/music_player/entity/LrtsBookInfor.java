/*
 * Plain mutable holder for eight string values describing one book: photo, name, type, sections,
 * author, play, announcer and description. An object is filled either by the eight-argument
 * constructor or by the empty constructor followed by setters. Getters return the stored
 * references without checks or conversion, so callers see exactly what was set.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.entity;

public class LrtsBookInfor {
        /**
         * Declared apart from the other seven fields, which follow the accessors further down.
         * Like them, it is null until a constructor argument or setter supplies it.
         */
        private String bookPhoto;

        public String getBookName() {
                return bookName;
        }

        public String getBookType() {
                return bookType;
        }

        public String getBookSections() {
                return bookSections;
        }

        public String getBookAuthor() {
                return bookAuthor;
        }

        public String getBookPlay() {
                return bookPlay;
        }

        public String getBookAnnouncer() {
                return bookAnnouncer;
        }

        public String getBookDesription() {
                return bookDesription;
        }

        public String getBookPhoto() {
                return bookPhoto;
        }

        public void setBookPhoto(String bookPhoto) {
                this.bookPhoto = bookPhoto;
        }

        public void setBookName(String bookName) {
                this.bookName = bookName;
        }

        public void setBookType(String bookType) {
                this.bookType = bookType;
        }

        public void setBookSections(String bookSections) {
                this.bookSections = bookSections;
        }

        public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
        }

        public void setBookPlay(String bookPlay) {
                this.bookPlay = bookPlay;
        }

        public void setBookAnnouncer(String bookAnnouncer) {
                this.bookAnnouncer = bookAnnouncer;
        }

        public void setBookDesription(String bookDesription) {
                this.bookDesription = bookDesription;
        }

        /**
         * Every field is a String, so any numeric meaning in sections or play is left to callers;
         * nothing here parses or validates text.
         */
        private String bookName;
        private String bookType;
        private String bookSections;
        private String bookAuthor;
        private String bookPlay;
        private String bookAnnouncer;
        private String bookDesription;



        /**
         * Argument order matches the field list, photo first and description last. Swapping two
         * adjacent strings still compiles, so callers must keep this order.
         */
        public LrtsBookInfor(String bookPhoto, String bookName, String bookType, String bookSections, String bookAuthor, String bookPlay, String bookAnnouncer, String bookDesription) {
                this.bookPhoto = bookPhoto;
                this.bookName = bookName;
                this.bookType = bookType;
                this.bookSections = bookSections;
                this.bookAuthor = bookAuthor;
                this.bookPlay = bookPlay;
                this.bookAnnouncer = bookAnnouncer;
                this.bookDesription = bookDesription;
        }
        /**
         * Leaves all eight fields null, so any getter can return null until the matching setter
         * has run.
         */
        public LrtsBookInfor() {
        }
}
