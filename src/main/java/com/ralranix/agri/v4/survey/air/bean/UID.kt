package com.ralranix.agri.v4.survey.air.bean

/**
 * Data of the FlyMap server's replies that create or update a task or result; callers only check
 * the reply's status.
 */
class UID
