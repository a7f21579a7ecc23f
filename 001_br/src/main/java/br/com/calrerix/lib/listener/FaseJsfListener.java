/*
 * Writes a log line through Log.gerar when each JSF lifecycle phase starts and when it ends.
 */
package br.com.calrerix.lib.listener;

import br.com.calrerix.lib.util.Log;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class FaseJsfListener implements PhaseListener {

	private static final long serialVersionUID = -8799320774685323728L;

	@Override
	public PhaseId getPhaseId() {
		// ANY_PHASE makes JSF call both callbacks for every phase, not just one.
		return PhaseId.ANY_PHASE;
	}

	@Override
	public void beforePhase(PhaseEvent event) {
		Log.gerar("INICIANDO FASE: " + event.getPhaseId());
	}

	@Override
	public void afterPhase(PhaseEvent event) {
		Log.gerar("FINALIZANDO FASE: " + event.getPhaseId());
	}

}
