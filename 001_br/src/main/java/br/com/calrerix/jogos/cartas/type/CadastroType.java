/*
 * Sign-up kinds; getSigla returns the first letter of the constant name, so MANUAL gives "M".
 */
package br.com.calrerix.jogos.cartas.type;

public enum CadastroType {
	
	MANUAL,
	
	FACEBOOK;
	
	
	public String getSigla() {
		return name().substring(0, 1);
	}
	
}
