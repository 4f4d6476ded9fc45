/*
 * Central string constants for the Room database: the database file name, the table names, and
 * prebuilt whole-table SELECT and DELETE statements. Every value is a compile-time constant, which
 * is what lets entity and DAO annotations such as @Entity and @Query reference them.
 */
package org.galrato.talk.data.room

class RoomContract {
    companion object {
        const val DATABASE_ATK = "aki_talk.db"

        /** テーブル名一覧 */
        const val TABLE_USER = "user"
        const val TABLE_AUTHER = "auther"
        const val TABLE_AUTHER_PROFILE = "autherprofile"
        const val TABLE_ARTICLE = "article"
        const val TABLE_AUTHER_CONTENTS = "article_contents"
        const val TABLE_ARTICLE_USER_VOTE = "articleuservote"
        const val TABLE_ARTICLE_COMMENT = "articlecomment"
        const val TABLE_PERSONAL = "personal"
        const val TABLE_MAIL = "mail"
        const val TABLE_Mastered_Article = "masteredarticle"
        const val TABLE_ENERGY_RECORD = "energyrecord"

        const val TABLE_TAG = "tag"

        const val TABLE_PLAN = "action_plan"
        const val TABLE_PLAN_RECORD = "plan_record"
        const val TABLE_SUBSCRIPTION_RECORD = "subscription_record"

        /** クエリ関連 */
        private const val SELECT_FROM = "SELECT * FROM "
        /**
         * The prefixes end with a space so that appending a table name yields valid SQL. For
         * example, DELETE_FROM + TABLE_TAG becomes "DELETE FROM tag".
         */
        private const val DELETE_FROM = "DELETE FROM "
        private const val SELECT_COUNT = "SELECT COUNT(*) FROM "

        const val SELECT_USER = SELECT_FROM + RoomContract.TABLE_USER
        const val DELETE_USER = DELETE_FROM + RoomContract.TABLE_USER

        const val SELECT_TAG = SELECT_FROM + RoomContract.TABLE_TAG
        const val DELETE_TAG = DELETE_FROM + RoomContract.TABLE_TAG

        const val SELECT_ARTICLE = SELECT_FROM + RoomContract.TABLE_ARTICLE
        const val DELETE_ARTICLE = DELETE_FROM + RoomContract.TABLE_ARTICLE

        /**
         * The LOGIN statements target the personal table, for example "SELECT * FROM personal",
         * and back PersonalDao.getAll and deleteAll.
         */
        const val SELECT_LOGIN = SELECT_FROM + RoomContract.TABLE_PERSONAL
        const val DELETE_LOGIN = DELETE_FROM + RoomContract.TABLE_PERSONAL

        /**
         * The only plan statement here is a select; deleting plans relies on whatever BaseDao
         * provides.
         */
        const val SELECT_PLAN = SELECT_FROM + RoomContract.TABLE_PLAN
    }
}
