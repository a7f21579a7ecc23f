/*
 * Builds a one-time snapshot of the four seats at one table for the current game type. The
 * constructor scans the shared player list from JogoFachada while holding that list's lock, then
 * copies the id, nickname and sex of each seated player into per-seat fields. Seats with no match
 * get neutral defaults. Nothing refreshes the snapshot after construction. The setters change only
 * this object, never the shared list, so a new instance is needed to see later seat changes.
 */
package br.com.calrerix.jogos.cartas.fachada;

import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.type.SexoType;

public class Sala4MesaFachada {
	
	/**
	 * Table number as given to the constructor, read back through getMesa_ID.
	 */
	private int mesaID;
	private long jogador1ID;
	private long jogador2ID;
	private long jogador3ID;
	private long jogador4ID;
	private boolean posicao1Ocupado;
	private boolean posicao2Ocupado;
	private boolean posicao3Ocupado;
	private boolean posicao4Ocupado;
	private String nomeJogadorPosicao1;
	private String nomeJogadorPosicao2;
	private String nomeJogadorPosicao3;
	private String nomeJogadorPosicao4;
	private SexoType sexoPosicao1;
	private SexoType sexoPosicao2;
	private SexoType sexoPosicao3;
	private SexoType sexoPosicao4;
	/**
	 * The constructor never assigns the avatar flags, so they stay false until the matching
	 * setAvatarPosicaoN call.
	 */
	private boolean avatarPosicao1;
	private boolean avatarPosicao2;
	private boolean avatarPosicao3;
	private boolean avatarPosicao4;
	
	public Sala4MesaFachada(int mesaId) {
		mesaID = mesaId;
		
	    // The game id is the ordinal of the current game type, so players' getJogoId values must
	    // follow the same ordinal numbering to match.
	    Integer objJogoId = JogoFachada.getJogoType().ordinal();
	    Integer objMesaId = mesaId;
	    // Seat numbers 1 to 4 map directly onto the posicao1 to posicao4 fields below.
	    Integer objCadeira1 = 1;
	    Integer objCadeira2 = 2;
	    Integer objCadeira3 = 3;
	    Integer objCadeira4 = 4;
	    
		JogadorListaForm jogador1 = null;
		JogadorListaForm jogador2 = null;
		JogadorListaForm jogador3 = null;
		JogadorListaForm jogador4 = null;
		
		// Holding the list's monitor for the whole loop means code that also synchronizes on this
		// list cannot change it while it is being iterated.
		synchronized (JogoFachada.getInstancia().getListaJogadores()) {
			// Each entry is tested against all four seats. If two entries match the same game,
			// table and seat, the one later in the list wins, because each match overwrites the
			// earlier one.
			for (JogadorListaForm jogadorLista : JogoFachada.getInstancia().getListaJogadores()) {
				if (jogadorLista.getJogoId() == objJogoId && jogadorLista.getMesaId() == objMesaId && jogadorLista.getCadeiraId() == objCadeira1) {
					jogador1 = jogadorLista;
				}
				if (jogadorLista.getJogoId() == objJogoId && jogadorLista.getMesaId() == objMesaId && jogadorLista.getCadeiraId() == objCadeira2) {
					jogador2 = jogadorLista;
				}
				if (jogadorLista.getJogoId() == objJogoId && jogadorLista.getMesaId() == objMesaId && jogadorLista.getCadeiraId() == objCadeira3) {
					jogador3 = jogadorLista;
				}
				if (jogadorLista.getJogoId() == objJogoId && jogadorLista.getMesaId() == objMesaId && jogadorLista.getCadeiraId() == objCadeira4) {
					jogador4 = jogadorLista;
				}
			}
		}
		
		// An empty seat is left with id 0, name "", sex null and occupied false. For example, if
		// only seats 1 and 3 match, seats 2 and 4 take these defaults and isPosicao2Ocupado
		// returns false.
		if (jogador1 == null) {
			jogador1ID = 0;
			nomeJogadorPosicao1 = "";
			sexoPosicao1 = null;
			posicao1Ocupado = false;
		}else {
			// A seat counts as occupied only when a matching list entry was found, whatever that
			// entry's own id or nickname holds.
			jogador1ID = jogador1.getId();
			nomeJogadorPosicao1 = jogador1.getApelido();
			sexoPosicao1 = jogador1.getSexo();
			posicao1Ocupado = true;
		}
		
		// Seat 2 follows the same defaults and copying as seat 1.
		if (jogador2 == null) {
			jogador2ID = 0;
			nomeJogadorPosicao2 = "";
			sexoPosicao2 = null;
			posicao2Ocupado = false;
		}else {
			jogador2ID = jogador2.getId();
			nomeJogadorPosicao2 = jogador2.getApelido();
			sexoPosicao2 = jogador2.getSexo();
			posicao2Ocupado = true;
		}		
		
		// Seat 3 follows the same defaults and copying as seat 1.
		if (jogador3 == null) {
			jogador3ID = 0;
			nomeJogadorPosicao3 = "";
			sexoPosicao3 = null;
			posicao3Ocupado = false;
		}else {
			jogador3ID = jogador3.getId();
			nomeJogadorPosicao3 = jogador3.getApelido();
			sexoPosicao3 = jogador3.getSexo();
			posicao3Ocupado = true;
		}
		
		// Seat 4 follows the same defaults and copying as seat 1.
		if (jogador4 == null) {
			jogador4ID = 0;
			nomeJogadorPosicao4 = "";
			sexoPosicao4 = null;
			posicao4Ocupado = false;
		}else {
			jogador4ID = jogador4.getId();
			nomeJogadorPosicao4 = jogador4.getApelido();
			sexoPosicao4 = jogador4.getSexo();
			posicao4Ocupado = true;
		}
	}
	

	/**
	 * Returns 0 for an empty seat, so check isPosicao1Ocupado rather than relying on a non-zero
	 * id.
	 */
	public long getJogador1ID() {
		return jogador1ID;
	}

	public void setJogador1ID(long jogador1id) {
		jogador1ID = jogador1id;
	}

	public long getJogador2ID() {
		return jogador2ID;
	}

	public void setJogador2ID(long jogador2id) {
		jogador2ID = jogador2id;
	}

	public long getJogador3ID() {
		return jogador3ID;
	}

	public void setJogador3ID(long jogador3id) {
		jogador3ID = jogador3id;
	}

	public long getJogador4ID() {
		return jogador4ID;
	}

	public void setJogador4ID(long jogador4id) {
		jogador4ID = jogador4id;
	}

	/**
	 * Null when the seat is empty, and callers must handle that before using the value.
	 */
	public SexoType getSexoPosicao1() {
		return sexoPosicao1;
	}

	public SexoType getSexoPosicao2() {
		return sexoPosicao2;
	}
	public SexoType getSexoPosicao3() {
		return sexoPosicao3;
	}
	public SexoType getSexoPosicao4() {
		return sexoPosicao4;
	}

	public boolean isPosicao1Ocupado() {
		return posicao1Ocupado;
	}

	public boolean isPosicao2Ocupado() {
		return posicao2Ocupado;
	}

	public boolean isPosicao3Ocupado() {
		return posicao3Ocupado;
	}

	public boolean isPosicao4Ocupado() {
		return posicao4Ocupado;
	}

	/**
	 * Returns the same value that setMesaID writes, despite the different spelling of the name.
	 */
	public int getMesa_ID() {
		return mesaID;
	}


	/**
	 * The null check matters because setNomeJogadorPosicao1 or a player's null nickname can store
	 * null, and callers always get a String back.
	 */
	public String getNomeJogadorPosicao1() {
		return nomeJogadorPosicao1==null?"":nomeJogadorPosicao1;
	}


	public String getNomeJogadorPosicao2() {
		return nomeJogadorPosicao2==null?"":nomeJogadorPosicao2;
	}


	public String getNomeJogadorPosicao3() {
		return nomeJogadorPosicao3==null?"":nomeJogadorPosicao3;
	}


	public String getNomeJogadorPosicao4() {
		return nomeJogadorPosicao4==null?"":nomeJogadorPosicao4;
	}


	public boolean isAvatarPosicao1() {
		return avatarPosicao1;
	}


	public boolean isAvatarPosicao2() {
		return avatarPosicao2;
	}


	public boolean isAvatarPosicao3() {
		return avatarPosicao3;
	}


	public boolean isAvatarPosicao4() {
		return avatarPosicao4;
	}


	/**
	 * The avatar setters only mark this snapshot. They have no effect on the shared player list.
	 */
	public void setAvatarPosicao1(boolean avatarPosicao1) {
		this.avatarPosicao1 = avatarPosicao1;
	}


	public void setAvatarPosicao2(boolean avatarPosicao2) {
		this.avatarPosicao2 = avatarPosicao2;
	}


	public void setAvatarPosicao3(boolean avatarPosicao3) {
		this.avatarPosicao3 = avatarPosicao3;
	}


	public void setAvatarPosicao4(boolean avatarPosicao4) {
		this.avatarPosicao4 = avatarPosicao4;
	}


	public void setMesaID(int mesa_ID) {
		mesaID = mesa_ID;
	}


	/**
	 * A null stored here is later read back as "" by the getter.
	 */
	public void setNomeJogadorPosicao1(String nomeJogadorPosicao1) {
		this.nomeJogadorPosicao1 = nomeJogadorPosicao1;
	}


	public void setNomeJogadorPosicao2(String nomeJogadorPosicao2) {
		this.nomeJogadorPosicao2 = nomeJogadorPosicao2;
	}


	public void setNomeJogadorPosicao3(String nomeJogadorPosicao3) {
		this.nomeJogadorPosicao3 = nomeJogadorPosicao3;
	}


	public void setNomeJogadorPosicao4(String nomeJogadorPosicao4) {
		this.nomeJogadorPosicao4 = nomeJogadorPosicao4;
	}


	public void setPosicao1Ocupado(boolean posicao1Ocupado) {
		this.posicao1Ocupado = posicao1Ocupado;
	}


	public void setPosicao2Ocupado(boolean posicao2Ocupado) {
		this.posicao2Ocupado = posicao2Ocupado;
	}


	public void setPosicao3Ocupado(boolean posicao3Ocupado) {
		this.posicao3Ocupado = posicao3Ocupado;
	}


	public void setPosicao4Ocupado(boolean posicao4Ocupado) {
		this.posicao4Ocupado = posicao4Ocupado;
	}


	public void setSexoPosicao1(SexoType sexoPosicao1) {
		this.sexoPosicao1 = sexoPosicao1;
	}


	public void setSexoPosicao2(SexoType sexoPosicao2) {
		this.sexoPosicao2 = sexoPosicao2;
	}


	public void setSexoPosicao3(SexoType sexoPosicao3) {
		this.sexoPosicao3 = sexoPosicao3;
	}


	public void setSexoPosicao4(SexoType sexoPosicao4) {
		this.sexoPosicao4 = sexoPosicao4;
	}




}
