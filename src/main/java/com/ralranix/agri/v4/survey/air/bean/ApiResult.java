/*
 * Declares an empty generic interface parameterized by a result type T.
 */
package com.ralranix.agri.v4.survey.air.bean;

public interface ApiResult<T> {
}
