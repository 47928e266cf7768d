package br.com.brisarix.saude.model;

/**
 * One badge of a training badge category. Nothing reads its content.
 */
public class Badge {
}
