package br.com.brisarix.library.model;

/**
 * Reply of the favorite calls. Nothing reads its content, so any JSON object or an empty body will
 * do.
 */
public class Result {
}
