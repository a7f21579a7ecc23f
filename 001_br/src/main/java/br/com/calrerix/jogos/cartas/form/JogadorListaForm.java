/*
 * Serializable list entry for a player, holding id, nickname, sex and game, table and seat
 * numbers. Ordering, equality and hashing all use id alone, so the other fields do not count when
 * sorting or deduplicating. Two entries with the same id but different seats are therefore treated
 * as the same player.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.SexoType;

import java.io.Serializable;

public class JogadorListaForm implements Comparable<JogadorListaForm>, Serializable {

	/**
	 * The explicit version id keeps serialized instances compatible as long as the field layout
	 * matches.
	 */
	private static final long serialVersionUID = -4009086560658610790L;

	private long id;
	private String apelido;
	private SexoType sexo;
	private int jogoId;
	private int mesaId;
	private int cadeiraId;
	
	public JogadorListaForm(long id, String apelido, SexoType sexo, int jogoId, int mesaId, int cadeiraId) {
		super();

		this.id = id;
		this.apelido = apelido;
		this.sexo = sexo;
		this.jogoId = jogoId;
		this.mesaId = mesaId;
		this.cadeiraId = cadeiraId;
	}

	public SexoType getSexo() {
		return sexo;
	}
	public void setSexo(SexoType sexo) {
		this.sexo = sexo;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getApelido() {
		return apelido;
	}
	public void setApelido(String apelido) {
		this.apelido = apelido;
	}
	public int getJogoId() {
		return jogoId;
	}
	public void setJogoId(int jogoId) {
		this.jogoId = jogoId;
	}
	public int getMesaId() {
		return mesaId;
	}
	public void setMesaId(int mesaId) {
		this.mesaId = mesaId;
	}
	public int getCadeiraId() {
		return cadeiraId;
	}
	public void setCadeiraId(int cadeiraId) {
		this.cadeiraId = cadeiraId;
	}
	/**
	 * Orders by id in ascending order. For example, ids 5 and 9 give -1, and 9 and 5 give 1. Equal
	 * ids give 0, which agrees with equals. A null argument throws NullPointerException.
	 */
	@Override
	public int compareTo(JogadorListaForm jogadorLista) {
		if (this.getId() < jogadorLista.getId()) {
			return -1;
		}
		if (this.getId() == jogadorLista.getId()) {
			return 0;
		}
		return 1;
	}
	
	/**
	 * Folds the 64-bit id into an int by XORing its high and low halves, then adds 67 times 3. For
	 * example, id 1 gives 201 + 1 = 202.
	 */
	@Override
	public int hashCode() {
		int hash = 3;
		hash = 67 * hash + (int) (this.id ^ (this.id >>> 32));
		return hash;
	}

	/**
	 * Requires the exact same class, so an instance of a subclass never equals an instance of this
	 * class, even with a matching id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final JogadorListaForm other = (JogadorListaForm) obj;
		if (this.id != other.id) {
			return false;
		}
		return true;
	}
}
